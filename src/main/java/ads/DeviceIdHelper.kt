/*
 * In develop mode, registers the current device as an AdMob test device by taking the ANDROID_ID
 * secure setting, hashing it with MD5 and passing the uppercase hex digest to MobileAds as the
 * only test device id. The companion's initAds is the entry point, and the private helpers run in
 * sequence: read the id, hash it, then format it.
 */
package ads

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class DeviceIdHelper {

    companion object {

        fun initAds(
            context: Context,
            isDevelopMode: Boolean
        ) {
            // Outside develop mode, initAds leaves the request configuration untouched.
            if (isDevelopMode) {
                MobileAds.setRequestConfiguration(
                    RequestConfiguration.Builder()
                        .setTestDeviceIds(
                            listOf(DeviceIdHelper().getDeviceId(context))
                        )
                        .build()
                )
            }
        }
    }

    @SuppressLint("HardwareIds")
    private fun getDeviceId(context: Context): String {
        // Any exception while reading or hashing yields an empty string, which is then passed on
        // as the test device id.
        return try {
            md5Hex(
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            ).uppercase(Locale.getDefault())
        } catch (e: Exception) {
            ""
        }
    }

    private fun md5Hex(string: String): String {
        val bytes = try {
            MessageDigest.getInstance("MD5").run {
                update(string.toByteArray(Charsets.UTF_8))
                digest()
            }
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
        val buffer = StringBuffer()
        bytes.forEach {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString gives ff
            // rather than ffffffff. The loop pads single digits, so 0x0a becomes 0a, and the
            // 16-byte digest gives 32 hex characters.
            var hex = Integer.toHexString(0xFF and it.toInt())
            while (hex.length < 2)
                hex = "0" + hex
            buffer.append(hex)
        }
        return buffer.toString()
    }
}
