package app.hilt.components;

import definition.ComponentDefinition;

/**
 * Component named by string, so renames escape compiler checks.
 */
@ComponentDefinition(
        component = "dagger.hilt.android.components.ServiceComponent"
)
public class ServiceComponentDefinition {

}
