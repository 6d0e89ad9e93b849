/*
 * Shows the "my" page layout and sets up its three cards. One card opens a feedback dialog, and
 * the other two open PrivacyTermActivity with a "type" extra of "Privacy" or "Term". After the
 * cards are set up, it calls DaStar with the host activity and fixed arguments.
 */
package cn.oblafen.jokesRiddle.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.privacyview.PrivacyTermActivity

class my : Fragment(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fm_my, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CardView>(R.id.ll_feedback).setOnClickListener {
            // Both buttons have empty handlers, so either one only dismisses the dialog. Because
            // setCancelable(false) is set, back or an outside tap cannot close it.
            AlertDialog.Builder(requireActivity())
                .setTitle("问题反馈")
                .setMessage("请发送邮件到 feedback@mail.example")
                .setCancelable(false)
                .setPositiveButton("确定") { dialog, which -> }//设置确定按钮
                .setNegativeButton("取消") { dialog, which -> }//设置取消按钮

                .create().show()

        }
        requireView().findViewById<CardView>(R.id.ll_pri).setOnClickListener {
            val intent = Intent(activity, PrivacyTermActivity::class.java)
            // Only this extra's value differs between this card and the next one.
            intent.putExtra("type","Privacy")
            startActivity(intent)
        }
        requireView().findViewById<CardView>(R.id.ll_ter).setOnClickListener {
            val intent = Intent(activity, PrivacyTermActivity::class.java)
            intent.putExtra("type","Term")
            startActivity(intent)
        }
        DaStar.get().getDaBlsAd(activity, "hight",90,"containerid","FL_about");
    }



}
