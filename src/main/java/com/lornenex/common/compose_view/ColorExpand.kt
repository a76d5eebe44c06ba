/*
 * Holds shared Compose Color constants in a companion object, so layouts can reuse one value per
 * shade. Each name is C followed by the hex digits of its literal, alpha first. Nothing here
 * computes or changes the values, and no call order applies.
 */
package com.lornenex.common.compose_view

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
class ColorExpand {
	companion object {
		/**
		 * Compose reads a hex literal as 0xAARRGGBB. So the leading FF here means full opacity,
		 * and 707070 holds the red, green and blue bytes.
		 */
		val CFF707070 = Color(0xFF707070)
		val CFFDDDDDD = Color(0xFFDDDDDD)
		val CFFD2151A = Color(0xFFD2151A)
		val CFFC10707 = Color(0xFFC10707)
		val CFFD9D9D9 = Color(0xFFD9D9D9)
		val CFFF5F5F5 = Color(0xFFF5F5F5)
		val CFFDFDFDF = Color(0xFFDFDFDF)
		val CFFD5D5D5 = Color(0xFFD5D5D5)
		@Stable
		val CFFBFC2CC = Color(0xFFBFC2CC)
		@Stable
		val CFF333333 = Color(0xFF333333)
		@Stable
		val CFFFAE5CA = Color(0xFFFAE5CA)
		@Stable
		val CFFD5E6FF = Color(0xFFD5E6FF)


		/**
		 * Literals below 0x80000000 fit an Int and use Color's Int overload, while the 0xFF
		 * literals are Long. Both overloads read the same AARRGGBB layout. This one keeps the
		 * colour of CFF06CC75 at alpha 0x40, which is 64/255 or about 25%. The 0x30, 0x20 and 0x10
		 * entries below step it down to about 19%, 13% and 6%.
		 */
		@Stable
		val C4006CC75 = Color(0x4006CC75)

		@Stable
		val C3006CC75 = Color(0x3006CC75)

		@Stable
		val C2006CC75 = Color(0x2006CC75)

		@Stable
		val C1006CC75 = Color(0x1006CC75)

		@Stable
		val CFF06CC75 = Color(0xFF06CC75)

		@Stable
		val C80231618 = Color(0x80231618)

		/**
		 * The alpha digits are hex, not percent: 0x15 is 21/255, about 8%. The 0x04 to 0x07
		 * variants run from about 1.6% to 2.7%, and C80231618 above is 128/255, about 50%.
		 */
		@Stable
		val C15231618 = Color(0x15231618)

		@Stable
		val C04231618 = Color(0x04231618)

		/**
		 * Unlike its neighbours, the name leaves out the alpha byte. The literal still carries FF,
		 * so this is the fully opaque form of the translucent 231618 entries.
		 */
		@Stable
		val C231618 = Color(0xFF231618)

		@Stable
		val C05231618 = Color(0x05231618)

		@Stable
		val C06231618 = Color(0x06231618)

		@Stable
		val C07231618 = Color(0x07231618)

		@Stable
		val CFFC90202 = Color(0xFFC90202)

		@Stable
		val CFF3E8AF8 = Color(0xFF3E8AF8)

		@Stable
		val CFF1776FF = Color(0xFF1776FF)

		@Stable
		val CFFAFAFAF = Color(0xFFAFAFAF)

		val CFFC9DBFA = Color(0xFFC9DBFA)

		@Stable
		val CFFC6DDFF = Color(0xFFC6DDFF)

		@Stable
		val CFF2E8FF5 = Color(0xFF2E8FF5)

		@Stable
		val CFF3EA2FF = Color(0xFF3EA2FF)

		@Stable
		val CFFECECEC = Color(0xFFECECEC)

		@Stable
		val CFFEDEDED = Color(0xFFEDEDED)

		@Stable
		val CFFE8E8E8 = Color(0xFFE8E8E8)

		@Stable
		val CFF303133 = Color(0xFF303133)

		/**
		 * Alpha 0x10 over zero red, green and blue gives black at 16/255, roughly 6% opacity.
		 */
		@Stable
		val C10000000 = Color(0x10000000)

		@Stable
		val CFFEEF4FD = Color(0xFFEEF4FD)

		@Stable
		val CFF666666 = Color(0xFF666666)

		@Stable
		val CFFF6F6F6 = Color(0xFFF6F6F6)

		@Stable
		val CFFB2B2B2 = Color(0xFFB2B2B2)
		
		@Stable
		val CFFF0F0F0 = Color(0xFFF0F0F0)
		
		val CFFFF2E12 = Color(0xFFFF2E12)
		
		@Stable
		val CFFF9F9F9 = Color(0xFFF9F9F9)
		
		val CFF82868D = Color(0xFF82868D)
		
		@Stable
		val CFFF8F8FA = Color(0xFFF8F8FA)
		
		@Stable
		val CFF3783D4 = Color(0xFF3783D4)
		
		@Stable
		val CFFE9E9E9 = Color(0xFFE9E9E9)
		
		val CFF9CBEF6 = Color(0xFF9CBEF6)
		
		val CFF355BD6 = Color(0xFF355BD6)
		
		val CFF262626 = Color(0xFF262626)
		
		@Stable
		val CFFFAE5C5 = Color(0xFFFAE5C5)
		
		/**
		 * This and CFF824500 below differ only in the green byte, by one. They are separate values
		 * and compare unequal as Color.
		 */
		@Stable
		val CFF824600 = Color(0xFF824600)
		
		@Stable
		val CFFF3D3BC = Color(0xFFF3D3BC)
		
		@Stable
		val CFF824500 = Color(0xFF824500)
		
		@Stable
		val CFFF9E7CF = Color(0xFFF9E7CF)
		
		@Stable
		val CFF492D1A = Color(0xFF492D1A)
		
		@Stable
		val CFFCE2818 = Color(0xFFCE2818)
		
		@Stable
		val CFF9F5C3F = Color(0xFF9F5C3F)
		
		@Stable
		val CFFC76942 = Color(0xFFC76942)
		
		@Stable
		val CFF904829 = Color(0xFF904829)
		
		@Stable
		val CFFA6897D = Color(0xFFA6897D)
		
		@Stable
		val CFF672A0E = Color(0xFF672A0E)
		
		@Stable
		val CFF170F06 = Color(0xFF170F06)
		
		@Stable
		val CFFE3CDB2 = Color(0xFFE3CDB2)
		
		@Stable
		val CFFF9E1C4 = Color(0xFFF9E1C4)
		
		@Stable
		val CFF7D7D7D = Color(0xFF7D7D7D)
		
		@Stable
		val CFFF1C596 = Color(0xFFF1C596)
		
		@Stable
		val CFFAA8D7A = Color(0xFFAA8D7A)
		
		@Stable
		val CFF6C5A42 = Color(0xFF6C5A42)
		
		@Stable
		val CFFF3C9A2 = Color(0xFFF3C9A2)
		
		@Stable
		val CFFAD9A88 = Color(0xFFAD9A88)
		
		@Stable
		val CFF201C15 = Color(0xFF201C15)
		
		@Stable
		val CFF9E886B = Color(0xFF9E886B)
		
		@Stable
		val CFFFF5200 = Color(0xFFFF5200)
		
		@Stable
		val CFFFFECCC = Color(0xFFFFECCC)
		
		@Stable
		val CFF999999 = Color(0xFF999999)
		
		@Stable
		val CFFFDD9A5 = Color(0xFFFDD9A5)
		
		@Stable
		val CFFF7F7F7 = Color(0xFFF7F7F7)
		
		@Stable
		val CFFB5B5B5 = Color(0xFFB5B5B5)
		
		@Stable
		val CFF808080 = Color(0xFF808080)
		
		@Stable
		val CFF7A7A7A = Color(0xFF7A7A7A)
		
		@Stable
		val CFFF4F4F4 = Color(0xFFF4F4F4)
		
		@Stable
		val CFFA4A4A4 = Color(0xFFA4A4A4)
		
		@Stable
		val CFFB3B3B3 = Color(0xFFB3B3B3)
		
		@Stable
		val CFFC6C6C6 = Color(0xFFC6C6C6)
		
		@Stable
		val CFFC4C4C4 = Color(0xFFC4C4C4)
		
		@Stable
		val CFF3860CB = Color(0xFF3860CB)
		
		@Stable
		val CFF508CEE = Color(0xFF508CEE)
		
		@Stable
		val CFFC61F3B = Color(0xFFC61F3B)
		
		@Stable
		val CFFCF131C = Color(0xFFCF131C)
		
		@Stable
		val CFFC52C3E = Color(0xFFC52C3E)
		
		@Stable
		val CFFD81414 = Color(0xFFD81414)
		
		val CFFEDEFF2 = Color(0xFFEDEFF2)
		
		@Stable
		val CFF505050 = Color(0xFF505050)
		
		@Stable
		val CFF8F8B8B = Color(0xFF8F8B8B)
		
		@Stable
		val CFF62AEFF = Color(0xFF62AEFF)
		
		/**
		 * Differs from CFFC6DDFF above by one in the red byte, so the two are distinct constants.
		 */
		@Stable
		val CFFC7DDFF = Color(0xFFC7DDFF)
		
		/**
		 * When adding an entry, keep its name matched to its literal digits, since readers take
		 * the name as the value.
		 */
		@Stable
		val CFF00255A = Color(0xFF00255A)
	}
}
