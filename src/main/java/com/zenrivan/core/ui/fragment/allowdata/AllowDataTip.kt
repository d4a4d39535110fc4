/*
 * Holds the drawable and string resource ids for one pager page.
 */
package com.zenrivan.core.ui.fragment.allowdata

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AllowDataTip(
    @DrawableRes val imgId: Int,
    @StringRes val titleId: Int,
    @StringRes val contentId: Int
)
