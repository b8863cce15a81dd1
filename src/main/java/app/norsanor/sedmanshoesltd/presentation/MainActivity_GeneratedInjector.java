/*
 * Declares the one method that injects dependencies into a MainActivity instance.
 */
package app.norsanor.sedmanshoesltd.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
