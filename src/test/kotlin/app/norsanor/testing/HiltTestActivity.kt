/*
 * Lets Hilt's view-model factory run inside a plain test activity by faking both the activity's
 * entry point and the view-model component. generatedComponent returns a reflection proxy whose
 * key set and builder come from the shared viewModels map. The builder keeps the SavedStateHandle
 * that Hilt passes in, and the component it builds maps each class name to a Provider that calls
 * that entry's lambda with the handle. The map is read on each call, so it must hold the wanted
 * view models before they are requested.
 */
package app.norsanor.testing

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * An activity whose hiltViewModel() calls (a navigation entry's view models) get the view models built by
 * [viewModels] from the entry's SavedStateHandle, through the entry points the Hilt component gives MainActivity.
 */
class HiltTestActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Hilt's factory asks the activity for its component and calls the two entry-point getters on
     * it; the proxy answers both.
     */
    override fun generatedComponent(): Any {
        // HiltViewModelFactory's activity entry point is package-private: a proxy implements it
        val entryPoint = Class.forName("dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint")
        return Proxy.newProxyInstance(entryPoint.classLoader, arrayOf(entryPoint, GeneratedComponent::class.java)) { proxy, method, args ->
            when (method.name) {
                "getViewModelKeys" -> viewModels.keys.map { it.name }.toSet()
                "getViewModelComponentBuilder" -> Builder()
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> "HiltTestActivity component"
            }
        }
    }

    private class Builder : ViewModelComponentBuilder {
        /**
         * Set by savedStateHandle; calling build before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var handle: SavedStateHandle
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = Component(handle)
    }

    private class Component(val handle: SavedStateHandle) :
        ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Each Provider.get calls the lambda again with the same handle, so every request builds a
         * new view model.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
            viewModels.entries.associate { (type, create) -> type.name to Provider { create(handle) } }
    }

    companion object {
        var viewModels: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = emptyMap()
    }
}
