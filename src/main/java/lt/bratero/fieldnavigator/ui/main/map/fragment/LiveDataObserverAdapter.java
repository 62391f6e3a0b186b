/*
 * Wraps a one-argument Kotlin function as a LiveData Observer, so each onChanged call passes the
 * new value straight to that function. Equality and hashing both come from the wrapped function,
 * so two adapters around the same function are treated as the same observer.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class LiveDataObserverAdapter<T> implements Observer<T>, FunctionAdapter {
    private final Function1 function;

    LiveDataObserverAdapter(Function1 function1) {
        this.function = function1;
    }

    public final void onChanged(T value) {
        this.function.invoke(value);
    }

    public final boolean equals(@Nullable Object other) {
        // Matches any object that is both an Observer and a FunctionAdapter and whose delegate
        // equals this one's. hashCode below uses the same delegate, which keeps the
        // equals/hashCode contract.
        return (other instanceof Observer) && (other instanceof FunctionAdapter) && Intrinsics.areEqual((Object) getFunctionDelegate(), (Object) ((FunctionAdapter) other).getFunctionDelegate());
    }

    @NotNull
    public final Function<?> getFunctionDelegate() {
        return (Function) this.function;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
