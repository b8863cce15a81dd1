package app.norsanor.sedmanshoesltd;

public interface NorsaNorApplication_GeneratedInjector {
  /**
   * Receives the NorsaNorApplication instance whose members this injector fills in.
   */
  void injectNorsaNorApplication(NorsaNorApplication norsaNorApplication);
}
