/*
 * Compound row view that inflates my_item into itself and fills its icon and title from the MyItem
 * styleable attributes given in XML.
 */
package com.huawei.smartcampus.hlinkapp.my.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.huawei.smartcampus.hlinkapp.R

class MyItem(context: Context, attr: AttributeSet?) : RelativeLayout(context, attr) {
    private val ImageIcon: ImageView
    private val titleText: TextView
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.my_item, this, true)
        ImageIcon = view.findViewById(R.id.left_icon)
        titleText= view.findViewById(R.id.content_text)
        val array = context.obtainStyledAttributes(attr, R.styleable.MyItem)
        // styleable index 1 holds the title, index 0 the icon
        val title = array.getString(1)
        // A missing or empty title attribute leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleText.text = title
        }
        // The icon is set as the background rather than the image source, and a missing icon
        // attribute yields null, which clears any background.
        ImageIcon.background = array.getDrawable(0)
        array.recycle()
    }
}
