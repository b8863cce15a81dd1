/*
 * Fills the repository field of a NotificationServiceExtension that already exists, because Dagger
 * does not construct that object itself. injectMembers resolves the NotificationRepository
 * provider and passes the result to the static injectRepository, which writes the field.
 */
package app.norsanor.sedmanshoesltd.onesignal;

import app.norsanor.domain.repository.NotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationServiceExtension_MembersInjector implements MembersInjector<NotificationServiceExtension> {
  private final Provider<NotificationRepository> repositoryProvider;

  public NotificationServiceExtension_MembersInjector(
      Provider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NotificationServiceExtension> create(
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationServiceExtension_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NotificationServiceExtension instance) {
    // The provider is resolved when injection happens, not when this injector is built, so the
    // field gets whatever the binding yields at that moment.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(NotificationServiceExtension instance,
      NotificationRepository repository) {
    // Writes the field directly, so repository cannot be private and must be reachable from this
    // package.
    instance.repository = repository;
  }
}
