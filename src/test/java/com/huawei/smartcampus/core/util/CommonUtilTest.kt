/*
 * Checks three CommonUtil helpers against fixed inputs: pulling the rent id out of a login URL,
 * cutting a URL down to its base, and comparing a file's SHA-256 with an expected hex string.
 */
package com.huawei.smartcampus.core.util

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CommonUtilTest {
    /**
     * JUnit reads rules from public members, so the rule is annotated on its getter rather than on
     * the Kotlin backing field.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun rentIdIsTheTextAfterTheLastUnderscoreOfTheLastPathSegmentButOne() {
        // "tenant_1234" is the segment before the last one, and the text after its last underscore
        // is "1234".
        assertEquals("1234", CommonUtil.getRentId("https://campus.test:8443/portal/tenant_1234/login_page"))
        // A segment with no underscore gives an empty string, and so does a URL with no slash at
        // all; neither gives null.
        assertEquals("", CommonUtil.getRentId("https://campus.test/portal/tenant/login"))
        assertEquals("", CommonUtil.getRentId("no-slash"))
    }

    @Test
    fun baseUrlKeepsSchemeHostAndAnyPortButEighty() {
        assertEquals("https://campus.test:8443/", CommonUtil.parseBaseUrl("https://campus.test:8443/a/b?c=d"))
        assertEquals("http://campus.test/", CommonUtil.parseBaseUrl("http://campus.test/login"))
        assertNull(CommonUtil.parseBaseUrl("ftp://campus.test/x"))
        assertNull(CommonUtil.parseBaseUrl(null))
    }

    @Test
    fun checkFileComparesTheLowercaseSha256OfTheContent() {
        val file = File(folder.root, "firmware.bin").apply { writeText("abc") }
        val sha = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"
        assertTrue(CommonUtil.checkFile(file, sha))
        // The comparison is case-sensitive, so the uppercase form of the same digest fails.
        assertFalse(CommonUtil.checkFile(file, sha.uppercase()))
        assertFalse(CommonUtil.checkFile(file, sha.replace('b', 'c')))
    }
}
