/*
 * Fills one shared layout with one of two fixed texts, setting the same title and body views in
 * both cases, so the two screens differ only in wording.
 */
package cn.oblafen.jokesRiddle.privacyview

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.oblafen.jokesRiddle.R

/**
 * Shows the privacy policy for the extra "type" "Privacy" and the terms of use for "Term".
 */
class PrivacyTermActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_term)
        // Only the exact string "Term" selects the agreement. Kotlin's == is null-safe, so a
        // missing extra, "Privacy" or any other value all fall to the privacy policy.
        if (intent.getStringExtra("type") == "Term") {
            findViewById<TextView>(R.id.text_privacy_title).text = "用户协议"
            findViewById<TextView>(R.id.tv_privacy_tips).text =
                "欢迎使用本应用。本应用提供脑筋急转弯、歇后语、谜语、成语游戏和笑话，仅供娱乐。\n\n" +
                "笑话内容来自网络接口，本应用不保证其准确与完整。\n\n" +
                "请勿利用本应用从事违法活动。继续使用即表示您同意本协议。"
        } else {
            findViewById<TextView>(R.id.text_privacy_title).text = "隐私政策"
            findViewById<TextView>(R.id.tv_privacy_tips).text =
                "本应用不要求注册，也不收集您的姓名、电话等个人信息。\n\n" +
                "您收藏的题目和笑话只保存在本机，卸载应用即被删除。\n\n" +
                "为统计使用情况与展示广告，应用集成了第三方统计与广告服务，它们可能收集设备信息。"
        }
    }
}
