package app.hilt.components;

import definition.ComponentDefinition;

/**
 * Unlike the others, this name sits outside the android subpackage.
 */
@ComponentDefinition(
        component = "dagger.hilt.components.SingletonComponent"
)
public class SingletonComponentDefinition {

}
