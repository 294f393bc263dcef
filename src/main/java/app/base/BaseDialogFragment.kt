package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The app's bottom sheets: the view a subclass makes in onCreateView is shown as a sheet. */
open class BaseDialogFragment : BottomSheetDialogFragment()
