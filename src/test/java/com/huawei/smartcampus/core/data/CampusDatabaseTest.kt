/*
 * Robolectric tests that open the real CampusDatabase through getInstance and check each DAO by
 * writing rows and reading them back. Each assertEquals on a whole row relies on data-class
 * equality, so every stored field must round-trip unchanged. runBlocking lets the suspend DAO
 * calls run inside plain JUnit methods. The database sits in a static INSTANCE field, so
 * closeDatabase must both close it and clear that field after every test.
 */
package com.huawei.smartcampus.core.data

import com.huawei.smartcampus.hilinkapp.common.data.AuditLog
import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint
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
class CampusDatabaseTest {
    /**
     * JUnit builds a new test-class instance for each test, so this runs once per test against
     * that test's application.
     */
    private val db = CampusDatabase.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun closeDatabase() {
        db.close()
        // The app keeps one instance for its life; each test here has a new application.
        CampusDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun serversAndPeopleRoundTripOnTheShippedDatabase() = runBlocking {
        val server = ServerAddress("Campus", "https://campus.test/portal/tenant_7/", "https://campus.test/", rentId = "7")
        db.serverAddressDao().insert(server)
        // The same row must come back through both lookups, by loginUrl and by baseUrl.
        assertEquals(server, db.serverAddressDao().queryServerAddressByLoginUrl(server.loginUrl))
        assertEquals(server, db.serverAddressDao().queryServerAddressByBaseUrl(server.baseUrl))
        db.serverAddressDao().insertServerAddressAsset(ServerAddressAsset(server.loginUrl, "token"))
        // The asset is stored and found under the server's loginUrl, the same key as the server
        // row.
        assertEquals("token", db.serverAddressDao().queryServerAddressAssetByLoginUrl(server.loginUrl)?.accessToken)

        val person = PersonInfo("Ann", "ann", server.loginUrl, loginStatus = true, userPassword = "secret")
        db.personInfoDao().savePersonInfo(person)
        assertEquals(person, db.personInfoDao().queryCurrentPersonInfoByURL(server.loginUrl))
        // deleteAll is keyed by login URL; afterwards the lookup for that URL gives null.
        db.personInfoDao().deleteAll(server.loginUrl)
        assertNull(db.personInfoDao().queryCurrentPersonInfoByURL(server.loginUrl))
    }

    @Test
    fun projectsArePagedPerRentId() = runBlocking {
        val dao = db.projectDao()
        dao.insert(Project("7", "p1", "North", null), Project("7", "p2", "South", "d"), Project("8", "p3", "East", null))
        // As these calls show, the arguments are rent id, name pattern, limit and offset. Limit 1
        // at offset 0 gives p1 and at offset 1 gives p2, and p3 of rent 8 never appears.
        assertEquals(listOf("p1"), dao.getList("7", "%", 1, 0).map { it.projectId })
        assertEquals(listOf("p2"), dao.getList("7", "%", 1, 1).map { it.projectId })
        // With % as the wildcard, Sou% keeps only South, which is p2.
        assertEquals(listOf("p2"), dao.getList("7", "Sou%", 10, 0).map { it.projectId })
        dao.deleteById("7", "p1")
        // delete takes a rent id and clears rent 8, while deleteById removed only p1 of rent 7.
        dao.delete("8")
        assertEquals(listOf("p2"), dao.getList("7", "%", 10, 0).map { it.projectId })
        assertEquals(emptyList<Project>(), dao.getList("8", "%", 10, 0))
    }

    @Test
    fun controllerTemplatesStatusesSystemsAndPointsRoundTrip() = runBlocking {
        val template = ControllerTemplate("7", "p1", "C1", "DDC", "/d.pdf", "s1", "/l.bin", "s2")
        // copy changes only controllerNumber, so C1 and C2 share every other field.
        db.controllerDao().batchInsertControllerTemplate(template, template.copy(controllerNumber = "C2"))
        assertEquals(template, db.controllerDao().queryControllerTemplate("7", "p1", "C1"))
        // Limit 1 at offset 1 within project p1 gives the second template, C2.
        assertEquals(listOf("C2"), db.controllerDao().queryProjectControllerTemplate("7", "p1", 1, 1).map { it.controllerNumber })
        db.controllerDao().insertConfigStatus(ControllerConfigStatus("7", "p1", "C2", "Configed"))
        // Only C2 has a status row, so asking for both C1 and C2 returns just C2.
        assertEquals(listOf("C2"), db.controllerDao().queryConfigStatus("7", "p1", listOf("C1", "C2")).map { it.controllerNumber })

        db.systemDao().insert(SystemInfo("7", "p1", "C1", "b-fan", "", "m", "x"), SystemInfo("7", "p1", "C1", "a-pump", "", "m", "x"))
        // Inserted as b-fan then a-pump but read back as a-pump then b-fan, so getList orders by
        // name.
        assertEquals(listOf("a-pump", "b-fan"), db.systemDao().getList("7", "p1", "C1").map { it.name })
        val point = ControllerPoint("p1", "C1", "Temp", "IN1", null, "Sensor", auditLog = AuditLog(rentId = "7"))
        db.systemDao().saveControllerPoints(point)
        assertEquals(point, db.systemDao().queryControllerPoint(ControllerPanelQueryCond("7", "p1", "C1", "IN1")))
        db.systemDao().delete("7")
        // delete by rent id leaves no systems for rent 7.
        assertEquals(emptyList<SystemInfo>(), db.systemDao().getList("7", "p1", "C1"))
    }

    @Test
    fun lampListHoldsOnlyTheRowsOfTheAskedStatus() = runBlocking {
        val dao = db.lampDeviceDao()
        // The second argument of toLocalDevice sets the status that getLampDeviceList filters on,
        // as the update to activeStatus 1 below shows.
        val downloaded = Device(name = "L1", deviceType = "lamp", relativePosition = null).toLocalDevice("7", 0)
        val uploaded = Device(name = "L2", deviceType = "lamp", relativePosition = null).toLocalDevice("7", 1)
        dao.insert(downloaded, uploaded)
        assertEquals(listOf(downloaded), dao.getLampDeviceList("7", 0))
        dao.update(downloaded.copy(activeStatus = 1))
        // After the update both rows have status 1; sorted() keeps the check from depending on the
        // order in which the query returns rows.
        assertEquals(listOf("L1", "L2"), dao.getLampDeviceList("7", 1).map { it.name }.sorted())
        assertEquals(uploaded, dao.getLampDeviceByName("7", "L2"))
        // The name lookup is scoped by rent id, so L2 asked for under rent 8 gives null.
        assertNull(dao.getLampDeviceByName("8", "L2"))
    }

    @Test
    fun certificatesFirmwareAndLogsRoundTrip() = runBlocking {
        val cert = DdcCertificate("CA", "ca.pem", "/certs/ca.pem", "2021-01-04 10:00:00")
        db.certificateDao().insertCertficate(cert)
        // The update finds the row inserted above, as the changed certType read back under ca.pem
        // shows.
        db.certificateDao().updateCertficate(cert.copy(certType = "Device"))
        assertEquals("Device", db.certificateDao().queryCertficate("ca.pem")?.certType)
        db.certificateDao().deleteCertficate("ca.pem")
        assertEquals(emptyList<DdcCertificate>(), db.certificateDao().getCerticateList())

        val firmware = DdcFirmware("ddc.bin", "DDC", "/fw/ddc.bin", "2021-01-04 10:00:00")
        db.firmwareDao().insertFile(firmware)
        db.firmwareDao().updateFile(firmware.copy(fileType = "VAV"))
        // One row with the new fileType, so updateFile replaced the row rather than adding
        // another.
        assertEquals(listOf(firmware.copy(fileType = "VAV")), db.firmwareDao().getFileList())
        db.firmwareDao().deleteFile("ddc.bin")
        assertNull(db.firmwareDao().queryFile("ddc.bin"))

        // The second field is null, and equality must still hold after the round trip.
        val log = LogReport("log1.txt", null, "/logs/log1.txt", "2021-01-04 10:00:00")
        db.logReportDao().insertLogReport(log)
        assertEquals(log, db.logReportDao().queryLogReport("log1.txt"))
        db.logReportDao().deleteLogReport("log1.txt")
        assertEquals(emptyList<LogReport>(), db.logReportDao().getLogReportList())
    }
}
