/*
 * Empty class whose annotation names Hilt's SingletonComponent by its class name.
 */
package app.hilt.components;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(
        component = "dagger.hilt.components.SingletonComponent"
)
public class SingletonComponentDefinition {

}
