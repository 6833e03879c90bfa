// Stand-in for a class the data-binding compiler generates into every app (this build runs no
// annotation processing): the component interface the module mappers and binding classes take.
// No binding adapter here is an instance method, so it declares no getters.
package androidx.databinding

interface DataBindingComponent
