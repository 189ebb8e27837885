/*
 * Empty class whose annotation names Hilt's service component builder by class name.
 */
package app.hilt.components;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(
        builder = "dagger.hilt.android.internal.builders.ServiceComponentBuilder"
)
public class ServiceComponentBuilderDefinition {

}
