/*
 * Checks that the generated data binding classes of the app, the module controller and the common
 * module work against the merged layouts. Each binding is either built directly or obtained from a
 * mapper, then run once with executePendingBindings. The tests then check that the root's layout
 * tag was consumed and that every View field the generated Binding class declares was found. One
 * test binds row items to real data and click listeners and records which listener each click
 * reaches.
 */
package com.huawei.smartcampus.hlinkapp.databinding

import android.bluetooth.BluetoothManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.huawei.smartcampus.common.databinding.LayoutLoadingBinding
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.core.di.campusModule
import com.huawei.smartcampus.hilinkapp.common.di.commonModule
import com.huawei.smartcampus.hlink.modulecontroller.databinding.BlePwdModifyBindingImpl
import com.huawei.smartcampus.hlink.modulecontroller.databinding.BlePwdSetBindingImpl
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothDeviceListBindingImpl
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothModifyPasswordBindingImpl
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentBluetoothSetPasswordBindingImpl
import com.huawei.smartcampus.hlink.modulecontroller.databinding.FragmentDeviceDiscoverFailureBindingImpl
import com.huawei.smartcampus.hlink.modulecontroller.databinding.HLinkDeviceItemBindingImpl
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.di.appModule
import com.huawei.smartcampus.hlinkapp.di.viewModelModule
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.DdcCertListClickListener
import com.huawei.smartcampus.hlinkapp.login.ui.adapter.ServerAddressClickListener
import com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData
import com.huawei.smartcampus.hlinkapp.moduledevice.di.deviceModel
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter.HLinkDeviceClickListener
import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.huawei.smartcampus.hlink.modulecontroller.databinding.LoadingBindingImpl as ModuleLoadingBindingImpl

/**
 * The first two tests build bindings through their Impl constructors, as the mappers do (they were
 * written while the app and module mappers were still out of the build); the last one asks the
 * three mappers, and DataBindingUtil through them, for every layout they map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingLayoutsTest {
    /**
     * The application is themed first, because views in these layouts that read theme attributes
     * fail to inflate without a theme.
     */
    private val context: Context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }

    /**
     * With no parent and no attach, the root keeps its own tag for the binding constructor to
     * consume.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    /**
     * executePendingBindings evaluates every binding expression once with all variables unset, so
     * an expression that cannot handle a null variable fails the test here.
     */
    private fun <T : ViewDataBinding> bind(layout: Int, impl: (View) -> T): T =
        impl(inflate(layout)).also { it.executePendingBindings() }

    @Test
    fun eachBindingFindsEveryViewOfItsLayout() {
        // The last entry comes from the common mapper instead of a constructor; the !! asserts
        // that this mapper knows layout_loading.
        val bindings = listOf(
            bind(R.layout.activity_network_config_by_ble) { ActivityNetworkConfigByBleBindingImpl(null, it) },
            bind(R.layout.activity_network_state_exception) { ActivityNetworkStateExceptionBindingImpl(null, it) },
            bind(R.layout.activity_smart_cable_connection) { ActivitySmartCableConnectionBindingImpl(null, it) },
            bind(R.layout.activity_smart_lamp_controller) { ActivitySmartLampControllerBindingImpl(null, it) },
            bind(R.layout.certinfo_list_card_item) { CertinfoListCardItemBindingImpl(null, it) },
            bind(R.layout.dialog_park_space_selector) { DialogParkSpaceSelectorBindingImpl(null, it) },
            bind(R.layout.fragment_about) { FragmentAboutBindingImpl(null, it) },
            bind(R.layout.fragment_help) { FragmentHelpBindingImpl(null, it) },
            bind(R.layout.fragment_hot_city) { FragmentHotCityBindingImpl(null, it) },
            bind(R.layout.fragment_intro) { FragmentIntroBindingImpl(null, it) },
            bind(R.layout.server_address_item) { ServerAddressItemBindingImpl(null, it) },
            bind(R.layout.settings_activity) { SettingsActivityBindingImpl(null, it) },
            bind(R.layout.tool_file_card_item) { ToolFileCardItemBindingImpl(null, it) },
            bind(R.layout.top_action_bar_in_live_camera) { TopActionBarInLiveCameraBindingImpl(null, it) },
            bind(R.layout.ble_pwd_modify) { BlePwdModifyBindingImpl(null, it) },
            bind(R.layout.ble_pwd_set) { BlePwdSetBindingImpl(null, it) },
            bind(R.layout.fragment_bluetooth_device_list) { FragmentBluetoothDeviceListBindingImpl(null, it) },
            bind(R.layout.fragment_bluetooth_modify_password) { FragmentBluetoothModifyPasswordBindingImpl(null, it) },
            bind(R.layout.fragment_bluetooth_set_password) { FragmentBluetoothSetPasswordBindingImpl(null, it) },
            bind(R.layout.fragment_device_discover_failure) { FragmentDeviceDiscoverFailureBindingImpl(null, it) },
            bind(R.layout.h_link_device_item) { HLinkDeviceItemBindingImpl(null, it) },
            // The module's binding of the shared loading layout has to accept the app's XML.
            bind(R.layout.loading) { ModuleLoadingBindingImpl(null, it) },
            com.huawei.smartcampus.common.DataBinderMapperImpl()
                .getDataBinder(null, inflate(R.layout.layout_loading), R.layout.layout_loading)!!
        )
        // Confirms the common mapper answers with its own binding type for that layout.
        assertTrue(bindings.last() is LayoutLoadingBinding)
        for (binding in bindings) {
            val name = binding.javaClass.simpleName
            // The layout tags are consumed, and every view field of the Binding is found.
            assertNull(name, binding.root.tag)
            // The Impl class extends the generated Binding class, which is the one that declares
            // the view fields, so the fields are read from the superclass.
            binding.javaClass.superclass.declaredFields
                .filter { View::class.java.isAssignableFrom(it.type) }
                .forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
        }
    }

    @Test
    fun rowsShowTheirItemAndHandItToTheClickedTarget() {
        // Every listener appends to this list, and the final assertion compares the whole list, so
        // both which listener ran and the order of the clicks are checked.
        val clicks = mutableListOf<String>()

        // The second argument is the login URL, and that is what the row's URL text must show.
        val server = ServerAddress("North", "https://login.example/", "https://api.example/")
        val serverRow = bind(R.layout.server_address_item) { ServerAddressItemBindingImpl(null, it) }
        serverRow.setServerAddress(server)
        // The three listeners are open, edit and share, in that order; the clicks below must reach
        // them in the same order.
        serverRow.setClickListener(ServerAddressClickListener(
            { clicks += "open ${it.serverName}" }, { clicks += "edit ${it.serverName}" },
            { clicks += "share ${it.serverName}" }))
        // The views only show the new variables after the pending bindings have run.
        serverRow.executePendingBindings()
        assertEquals("https://login.example/", serverRow.serverUrlText.text.toString())
        val row = serverRow.root as android.view.ViewGroup
        serverRow.serverAddressLinearLayout.performClick()
        // Children 1 and 2 of the row's root are the edit and share targets, so these indices
        // depend on the order of the layout's children.
        row.getChildAt(1).performClick()
        row.getChildAt(2).performClick()

        val certRow = bind(R.layout.certinfo_list_card_item) { CertinfoListCardItemBindingImpl(null, it) }
        // "root-ca" is the name the listener receives and "pki-1" is the text the row shows.
        certRow.setCertinfo(DdcCertInfo("CA", "root-ca", "pki-1"))
        // The position is passed through to the listener together with the certificate: 3 here
        // becomes "cert root-ca 3".
        certRow.setPosition(3)
        certRow.setClickListener(DdcCertListClickListener { cert, pos -> clicks += "cert ${cert.certName} $pos" })
        certRow.executePendingBindings()
        assertEquals("pki-1", certRow.pkiContent.text.toString())
        certRow.cardView.performClick()

        // The adapter comes from Robolectric's Bluetooth shadow, and getRemoteDevice only needs a
        // well-formed address.
        val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter
        val deviceRow = bind(R.layout.h_link_device_item) { HLinkDeviceItemBindingImpl(null, it) }
        deviceRow.setDevice(BleDeviceData("DDC-1", bluetooth.getRemoteDevice("00:11:22:33:44:55")))
        deviceRow.setClickListener(HLinkDeviceClickListener(
            { clicks += "connect ${it.deviceName}" }, { clicks += "modify ${it.deviceName}" }))
        deviceRow.executePendingBindings()
        // The row shows the address of the BluetoothDevice, not the name given to BleDeviceData.
        assertEquals("00:11:22:33:44:55", deviceRow.deviceAddress.text.toString())
        (deviceRow.root as android.view.ViewGroup).getChildAt(0).performClick()
        (deviceRow.root as android.view.ViewGroup).getChildAt(1).performClick()

        // The list of clicks in order: the server row first, then the certificate row, then the
        // device row.
        assertEquals(listOf("open North", "edit North", "share North", "cert root-ca 3",
            "connect DDC-1", "modify DDC-1"), clicks)
    }

    @Test
    fun eachMapperReturnsItsBindingForEachOfItsLayoutsAndDataBindingUtilFindsThem() {
        // The NavHostFragments of activity_ddc_config, activity_log and activity_tools start their
        // first screens, which get their view models from the app's Koin modules.
        startKoin {
            // The test runs under a plain Application, which starts no Koin, so the modules are
            // started here and stopped in finally, even when an assertion fails.
            androidContext(context)
            modules(appModule, viewModelModule, commonModule, campusModule, deviceModel)
        }
        try {
            // Layouts that host fragments need an activity to inflate them, so the inflater comes
            // from an AppCompatActivity that has been set up, not from the application.
            val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
                .apply { setTheme(R.style.AppTheme) }.layoutInflater
            // GifImageView loads android-gif-drawable's native library, built only for Android
            // ABIs, which the test JVM cannot load: fragment_bluetooth_connect has one, and
            // activity_device_connect starts the screen that inflates it.
            val skipped = setOf("fragment_bluetooth_connect", "activity_device_connect")
            // The expected number of layouts each mapper claims; the counts include the skipped
            // layouts, because counting happens before the filter.
            val mappers = mapOf<DataBinderMapper, Int>(
                com.huawei.smartcampus.hlinkapp.DataBinderMapperImpl() to 67,
                com.huawei.smartcampus.hlink.modulecontroller.DataBinderMapperImpl() to 12,
                com.huawei.smartcampus.common.DataBinderMapperImpl() to 1
            )
            for ((mapper, count) in mappers) {
                // Each mapper's bindings live in a "databinding" package under the mapper's own
                // package.
                val bindingPackage = mapper.javaClass.`package`!!.name + ".databinding."
                // The merged R.layout holds the layouts of all modules. A mapper answers 0 for a
                // tag it does not know, so this keeps exactly the layouts that mapper binds.
                val layouts = R.layout::class.java.fields
                    .map { it.name to it.getInt(null) }
                    .filter { (name, _) -> mapper.getLayoutId("layout/${name}_0") != 0 }
                assertEquals(mapper.javaClass.name, count, layouts.size)
                for ((name, id) in layouts.filter { it.first !in skipped }) {
                    // The id the mapper gives for the tag must be the same resource id R holds for
                    // that name.
                    assertEquals(name, id, mapper.getLayoutId("layout/${name}_0"))
                    // Snake case becomes Pascal case: "h_link_device_item" gives
                    // "HLinkDeviceItemBinding".
                    val bindingName = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
                    // The mapper builds its own module's binding of the layout.
                    val own = mapper.getDataBinder(null, inflater.inflate(id, null, false), id)
                    // Class.forName throws for a binding class missing from the mapper's package,
                    // which also fails the test.
                    assertTrue(name, Class.forName(bindingPackage + bindingName).isInstance(own))
                    // DataBindingUtil finds a binding through the merged mappers (the app's own
                    // one for the layout the app and the module both map), with every view.
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
                    assertEquals(name, bindingName + "Impl", binding.javaClass.simpleName)
                    assertNull(name, binding.root.tag)
                    binding.javaClass.superclass.declaredFields
                        .filter { View::class.java.isAssignableFrom(it.type) }
                        .forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
                }
            }
        } finally {
            // Runs even after a failure, so the next test does not find Koin already started.
            stopKoin()
        }
    }
}
