package app.hilt.components;

import definition.ComponentDefinition;

/**
 * Sets builder only, by string; renames escape compiler checks.
 */
@ComponentDefinition(
        builder = "dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder"
)
public class ActivityRetainedComponentBuilderDefinition {
}
