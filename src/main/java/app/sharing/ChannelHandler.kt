/*
 * Routes platform channel calls to one of two actions, chosen by kind: kind 0 answers only
 * sendImage, any other kind answers only referrer, and every other method name gets
 * notImplemented. sendImage shares a file through WhatsApp and replies with whether an app
 * accepted it. referrer opens an install referrer connection and hands the client, a shared flag
 * and the result to the callback.
 */
package app.sharing

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import com.pentzek.moto_taller_mini.MainActivity
import com.android.installreferrer.api.InstallReferrerClient
import app.systemchannels.ChannelResult
import java.io.File
import app.channel.MethodCall
import app.channel.MethodCallHandler
import app.channel.MethodResult as Result
import kotlin.jvm.internal.Ref.BooleanRef

class ChannelHandler(val activity: MainActivity, val kind: Int) : MethodCallHandler {

    // Consulta el install referrer de Play Store y responde a Dart
    private fun referrer(activity: MainActivity, result: ChannelResult) {
        val rc = InstallReferrerClient(activity)
        // The same flag goes to both the connection callback and the fallback reply.
        val state = BooleanRef()
        try {
            rc.startConnection(ReferrerCallback(rc, state, activity, result, 0))
        } catch (_: Exception) {
            // Si no se puede conectar, se responde sin referrer
            MainActivity.replyReferrer(state, activity, rc, result, null)
        }
    }

    // Comparte una imagen por WhatsApp (Business primero) con el número indicado
    private fun sendImage(call: MethodCall, res: ChannelResult) {
        val path = call.argument<String>("path")!!
        // Path and phone are required: if either is missing, !! throws before any reply is sent.
        val phone = call.argument<String>("phone")!!
        val text = call.argument<String>("text") ?: ""
        // The authority is the package name plus .files, so a provider must be declared with that
        // exact authority.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".files", File(path))
        // Keeps only digits, so +54 (11) 555-1234 becomes 54115551234.
        val digits = StringBuilder().also { for (c in phone) if (c.isDigit()) it.append(c) }.toString()
        val jid = "$digits@s.whatsapp.net"
        var sent = false
        // The Business app is tried first. If neither package is installed, sent stays false and
        // Dart gets false rather than an error.
        for (pkg in listOf("com.whatsapp.w4b", "com.whatsapp")) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                setPackage(pkg)
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, text)
                putExtra("jid", jid)
                // Lets the target app read the content URI without any storage permission of its
                // own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                activity.startActivity(intent)
                sent = true
                break
            } catch (_: ActivityNotFoundException) { }
        }
        res.success(sent)
    }
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (kind) {
            0 -> when (call.method) {
                "sendImage" -> sendImage(call, result as ChannelResult)
                else -> (result as ChannelResult).notImplemented()
            }
            else -> when (call.method) {
                "referrer" -> referrer(activity, result as ChannelResult)
                else -> (result as ChannelResult).notImplemented()
            }
        }
    }
}
