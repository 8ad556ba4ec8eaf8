// Stand-in for the dependency injection library's factory type.
package factory;

public interface Provider<T> {
    T get();
}
