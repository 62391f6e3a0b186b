/*
 * Builds StartNavWaylineFragment instances that take no arguments. create returns one shared
 * factory kept in a holder class that loads on first use, and each get call constructs a new
 * fragment.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

import dagger.internal.Factory;

public final class StartNavWaylineFragment_Factory implements Factory<StartNavWaylineFragment> {
  @Override
  public StartNavWaylineFragment get() {
    return newInstance();
  }

  public static StartNavWaylineFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartNavWaylineFragment newInstance() {
    return new StartNavWaylineFragment();
  }

  private static final class InstanceHolder {
    private static final StartNavWaylineFragment_Factory INSTANCE = new StartNavWaylineFragment_Factory();
  }
}
