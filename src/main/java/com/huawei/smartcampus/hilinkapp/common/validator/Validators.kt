package com.huawei.smartcampus.hilinkapp.common.validator

import android.util.Range
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * An input check: returns true when the input is valid. Callers pair each validator with the
 * message shown when it returns false.
 */
typealias Validator = (CharSequence) -> Boolean

/**
 * Characters that are not letters or digits but are still allowed in a user name.
 */
private const val ALLOWED_SYMBOLS = "_-.@"

private const val IPV4_PART_COUNT = 4

private const val IPV4_PART_MAX = 255

private const val IPV4_PART_MAX_LENGTH = 3

/**
 * Valid when the length is inside [range], bounds included; Range(1, 20) accepts 1 to 20
 * characters.
 */
fun lengthValidator(range: Range<Int>): Validator = { input -> range.contains(input.length) }

/**
 * Valid when every character is a letter, a digit or one of "_-.@"; spaces and other symbols
 * fail. Letters of any script pass here, Chinese ones are left to [noChineseCharacterValidator].
 */
val noSpecialCharacterValidator: Validator = { input ->
    input.all { it.isLetterOrDigit() || ALLOWED_SYMBOLS.indexOf(it) >= 0 }
}

/**
 * Valid when the input holds no Chinese characters and no full-width CJK punctuation.
 */
val noChineseCharacterValidator: Validator = { input ->
    input.codePoints().noneMatch { codePoint ->
        Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN ||
                Character.UnicodeBlock.of(codePoint) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                Character.UnicodeBlock.of(codePoint) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }
}

/**
 * Valid when the input is a non-empty run of the digits 0-9 only (signs, spaces and other
 * digit scripts fail), e.g. a port number.
 */
val noNumberValidator: Validator = { input ->
    input.isNotEmpty() && input.all { it in '0'..'9' }
}

/**
 * Valid when the input is a dotted IPv4 address such as "192.168.1.10" or a mask such as
 * "255.255.255.0": four decimal parts of 0 to 255, without leading zeros.
 */
val noIpValidator: Validator = { input ->
    val parts = input.split('.')
    parts.size == IPV4_PART_COUNT && parts.all { part ->
        part.isNotEmpty() &&
                part.length <= IPV4_PART_MAX_LENGTH &&
                part.all { it in '0'..'9' } &&
                !(part.length > 1 && part[0] == '0') &&
                part.toInt() <= IPV4_PART_MAX
    }
}

/**
 * Valid when the input is an absolute http or https URL with a host and no surrounding or
 * embedded whitespace.
 */
val noUrlValidator: Validator = { input ->
    val url = input.toString()
    url.none { it.isWhitespace() } &&
            (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)) &&
            url.toHttpUrlOrNull()?.host?.isNotEmpty() == true
}
