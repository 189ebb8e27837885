/*
 * Empty class whose annotation names Hilt's ViewWithFragmentComponent by its class name.
 */
package app.hilt.components;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(
        component = "dagger.hilt.android.components.ViewWithFragmentComponent"
)
public class ViewWithFragmentComponentDefinition {

}
