// Stand-in for the dependency injection library's provider type.
package inject;

public interface InstanceProvider<T> {
    T get();
}
