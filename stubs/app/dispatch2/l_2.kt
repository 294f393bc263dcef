// Adapter for the minified name of AppCompat's AlertDialog.Builder (served): a(titleId) = setTitle,
// field a = its params (f = message, m = cancelable), the setters return this builder. Also reached
// as DialogBuilder.
package app.dispatch2

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

open class l_2 @JvmOverloads constructor(context: Context, theme: Int = 0) : AlertDialog.Builder(context, theme) {
    class Params {
        @JvmField var f: CharSequence? = null
        @JvmField var m: Boolean = true
    }

    @JvmField val a = Params()

    fun a(titleId: Int): l_2 = setTitle(titleId)

    override fun setTitle(titleId: Int): l_2 = apply { super.setTitle(titleId) }

    override fun setTitle(title: CharSequence?): l_2 = apply { super.setTitle(title) }

    override fun setMessage(messageId: Int): l_2 = setMessage(context.getText(messageId))

    override fun setMessage(message: CharSequence?): l_2 = apply { a.f = message }

    override fun setCancelable(cancelable: Boolean): l_2 = apply { a.m = cancelable }

    override fun setView(view: View?): l_2 = apply { super.setView(view) }

    override fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): l_2 =
        apply { super.setPositiveButton(textId, listener) }

    override fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): l_2 =
        apply { super.setNegativeButton(textId, listener) }

    override fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?): l_2 =
        apply { super.setNeutralButton(textId, listener) }

    override fun create(): AlertDialog {
        super.setMessage(a.f)
        super.setCancelable(a.m)
        return super.create()
    }
}
