/*
 * Checks the controller dao on the real HLinkDeviceDatabase under a plain Application. An address
 * with no row reads as null, and an update keyed by the same address replaces the inserted row.
 * Since ControllerDeviceCache is compared with assertEquals, every field of the stored row must
 * match the copy that was written.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.data

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HLinkDeviceDatabaseTest {
    private val db = HLinkDeviceDatabase.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun closeDatabase() {
        db.close()
        // Clearing the private INSTANCE field by reflection makes the next getInstance build a new
        // database instead of returning the one just closed.
        HLinkDeviceDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun controllerCacheIsKeptPerMacAddress() = runBlocking {
        val dao = db.controllerDao()
        assertNull(dao.queryControllerDevice("AA:BB:CC:00:11:22"))
        val cache = ControllerDeviceCache("AA:BB:CC:00:11:22", "{\"name\":\"DDC-1\"}", 1, 1609763513200L)
        dao.insertControllerDevice(cache)
        // The copy keeps the same address, so the update targets the row that was just inserted.
        dao.updateControllerDevice(cache.copy(authPassword = "saved"))
        assertEquals(cache.copy(authPassword = "saved"), dao.queryControllerDevice("AA:BB:CC:00:11:22"))
    }
}
