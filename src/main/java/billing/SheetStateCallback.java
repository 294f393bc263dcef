/*
 * Multi-purpose holder whose mode, set by the constructor used, decides what behavior and runnable
 * mean. In modes 3 and 4, updateOnSlide stores the latest offset and posts the runnable on the
 * next animation frame at most once while postPending stays true. In mode 2, behavior is another
 * SheetStateCallback whose runnable receives dispatchResult's arguments.
 * OperationQueue.buildParams instead reads runnable, behavior, postPending and slideOffset as
 * subscription-update settings.
 */
package billing;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetViews;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import async.AsyncRunnable;

import viewcompat.ViewCompatState;

public final class SheetStateCallback {
	public int mode = 0;

	public Object behavior;

	public Object runnable;

	public boolean postPending;

	public int slideOffset = 0;

	public SheetStateCallback() {}

	public SheetStateCallback(
			SheetStateCallback subscriptionUpdateParams, connection.ApiFeature[] type, boolean setter, int getter) {
		mode = 2;

		this.behavior = subscriptionUpdateParams;
		this.runnable = type;
		// True only when a feature array is given and the flag is set.
		this.postPending = type != null && setter;
		this.slideOffset = getter;
	}

	public SheetStateCallback(int unused) {
		mode = 1;
		// Starts with postPending set, which on its own lets buildParams produce subscription
		// update params with no token or transaction id.
		postPending = true;
		slideOffset = 0;
	}

	public SheetStateCallback(BottomSheetBehavior bottomSheet) {
		mode = 3;
		this.behavior = bottomSheet;
		this.runnable = new AsyncRunnable(this, 9);
	}

	public SheetStateCallback(BottomSheetBehavior bottomSheet, int unused) {
		// The int is ignored; this behaves exactly like the one-argument bottom-sheet constructor.
		this(bottomSheet);
	}

	public SheetStateCallback(SideSheetBehavior sideSheet) {
		mode = 4;
		this.behavior = sideSheet;
		this.runnable = new dispatch.DispatchRunnable(this, 9);
	}

	public final void updateOnSlide(int slideOffset) {
		// Any mode other than 3 takes the side-sheet branch, so behavior must then be a
		// SideSheetBehavior.
		switch (this.mode) {
			case 3:
				BottomSheetBehavior bottomSheetBehavior =
						(BottomSheetBehavior) this.behavior;
				Reference viewReference = BottomSheetViews.viewRef(bottomSheetBehavior);
				// A missing or cleared view reference drops the update entirely, including the
				// offset.
				if (viewReference != null && viewReference.get() != null) {
					this.slideOffset = slideOffset;
					// postPending is not reset here, so while it stays true later slides only
					// update the stored offset.
					if (!this.postPending) {
						View view =
								(View)
										BottomSheetViews.viewRef((BottomSheetBehavior) this.behavior)
												.get();
						Runnable runnable = (Runnable) this.runnable;
						WeakHashMap weakHashMap = ViewCompatState.viewMap;
						ViewCompat.postOnAnimation(view, runnable);
						this.postPending = true;
					}
				}
				break;
			default:
				SideSheetBehavior sideSheetBehavior =
						(SideSheetBehavior) this.behavior;
				Reference viewReference2 = sideSheetBehavior.p;
				if (viewReference2 != null && viewReference2.get() != null) {
					this.slideOffset = slideOffset;
					if (!this.postPending) {
						View view2 =
								(View)
										((SideSheetBehavior) this.behavior)
												.p.get();
						Runnable runnable2 = (Runnable) this.runnable;
						WeakHashMap weakHashMap2 = ViewCompatState.viewMap;
						ViewCompat.postOnAnimation(view2, runnable2);
						this.postPending = true;
					}
				}
				break;
		}
	}

	public final void dispatchResult(api.ApiTaskClient result, TaskCompletionSource task) {
		((com.google.android.gms.common.api.internal.j_2)
						((SheetStateCallback) this.behavior).runnable)
				.f(result, task);
	}
}
