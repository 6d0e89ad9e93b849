package cn.oblafen.jokesRiddle.privacyview;

import android.app.Dialog;
import android.content.Context;

import cn.oblafen.jokesRiddle.R;

/**
 * The exit confirmation. Its content is set here, so btn_exit and btn_enter can be looked up
 * before show().
 */
public class ExitDialog extends Dialog {
    public ExitDialog(Context context) {
        super(context, R.style.ExitThemeDialog);
        setContentView(R.layout.dialog_exit);
    }
}
