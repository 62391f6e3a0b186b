/*
 * Declares the method a Dagger component uses to inject a TracksFragment.
 */
package lt.bratero.fieldnavigator.ui.main.tracks;

public interface TracksFragment_GeneratedInjector {
  void injectTracksFragment(TracksFragment fragment);
}
