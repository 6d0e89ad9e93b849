/*
 * Supplies ViewPager2 with a fixed list of fragments, one page per entry, handing back the same
 * fragment instance stored at each position.
 */
package cn.oblafen.jokesRiddle.adap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(fragmentActivity: FragmentActivity, private val datas:List<Fragment>): FragmentStateAdapter(fragmentActivity) {


    override fun getItemCount(): Int {
        return datas.size
    }

    override fun createFragment(position: Int): Fragment {
        return datas[position]
    }
}
