package app.hilt.entrypoint;

/**
 * CSVipCenterFragment's injector sits under FragmentComponent, unlike the VIP center activities.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.elvivan.lib_vip.fragment.CSVipCenterFragment_GeneratedInjector"
)
public class CSVipCenterFragmentEntryPoint {
}
