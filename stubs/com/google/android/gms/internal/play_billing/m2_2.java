// Stand-in for Play Billing's internal immutable list (not served): copyOf as w, of() as x.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public final class m2_2 extends AbstractList {
	private final ArrayList items;

	private m2_2(Collection items) {
		this.items = new ArrayList(items);
	}

	public static m2_2 w(Collection items) {
		return new m2_2(items);
	}

	public static m2_2 x() {
		return new m2_2(new ArrayList());
	}

	@Override
	public Object get(int index) {
		return items.get(index);
	}

	@Override
	public int size() {
		return items.size();
	}
}
