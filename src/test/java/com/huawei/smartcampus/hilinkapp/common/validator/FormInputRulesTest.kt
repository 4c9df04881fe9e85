/*
 * Runs the login and server forms' validator lists against sample inputs and checks which rule
 * rejects each one first, or that none does. The lists are applied in order and evaluation stops
 * at the first failure. The test needs the Robolectric runner because Range is an Android
 * framework class.
 */
package com.huawei.smartcampus.hilinkapp.common.validator

import android.util.Range
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormInputRulesTest {
    /**
     * The rules in the order LoginViewModel and SettingServerViewModel check them; the result is
     * the index of the first rule an input breaks, or -1 when it passes them all.
     */
    private val userName = listOf(lengthValidator(Range(1, 20)), noSpecialCharacterValidator, noChineseCharacterValidator)
    private val password = listOf(lengthValidator(Range(1, 20)), noChineseCharacterValidator)
    private val serverName = listOf(lengthValidator(Range(1, 20)))
    private val serverUrl = listOf(lengthValidator(Range(1, 150)), noUrlValidator)

    /**
     * indexOfFirst returns -1 when every validator accepts the input, which is why -1 means
     * "passes all".
     */
    private fun List<Validator>.firstBroken(input: String) = indexOfFirst { !it(input) }

    @Test
    fun loginAndServerFormsRefuseWhatTheirRulesForbid() {
        // Dots, hyphens, '@' and underscores do not count as special characters for user names.
        assertEquals(-1, userName.firstBroken("eng.ops-1@site_a"))
        assertEquals(0, userName.firstBroken(""))
        assertEquals(0, userName.firstBroken("a".repeat(21)))
        // A space counts as a special character here, just as '#' does.
        assertEquals(1, userName.firstBroken("eng ops"))
        assertEquals(1, userName.firstBroken("eng#1"))
        // Chinese letters pass the special-character rule and are caught by the next one.
        assertEquals(2, userName.firstBroken("工程师"))

        // Passwords have no special-character rule, so spaces, '#' and '!' pass.
        assertEquals(-1, password.firstBroken("Pa ss#word!"))
        assertEquals(0, password.firstBroken("p".repeat(21)))
        assertEquals(1, password.firstBroken("密码pass"))
        // The full-width comma is caught by the Chinese-character rule, not by the length rule.
        assertEquals(1, password.firstBroken("pass，word"))

        assertEquals(-1, serverName.firstBroken("North campus"))
        assertEquals(0, serverName.firstBroken(""))

        assertEquals(-1, serverUrl.firstBroken("https://campus.test:8443/portal/tenant_1234/"))
        assertEquals(0, serverUrl.firstBroken("https://campus.test/" + "a".repeat(131)))
        // Without a scheme the URL rule fails, and it fails the same way for ftp and for a space
        // in the path.
        assertEquals(1, serverUrl.firstBroken("campus.test/portal"))
        assertEquals(1, serverUrl.firstBroken("ftp://campus.test/"))
        assertEquals(1, serverUrl.firstBroken("https://campus.test/a b"))
    }
}
