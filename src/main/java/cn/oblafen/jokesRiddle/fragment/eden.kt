/*
 * Inflates R.layout.fm_eden as this fragment's view with attachToRoot false, because the fragment
 * manager adds the returned view to container itself.
 */
package cn.oblafen.jokesRiddle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.oblafen.jokesRiddle.R

class eden : Fragment(){
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fm_eden, container, false)
    }
}
