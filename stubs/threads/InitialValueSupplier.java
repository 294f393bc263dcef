// Stand-in for the SDK's ThreadLocal initial-value lambda: a Supplier of each thread's first value.
package threads;

import java.util.function.Supplier;

public interface InitialValueSupplier extends Supplier {
}
