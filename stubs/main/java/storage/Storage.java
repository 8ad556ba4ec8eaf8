// Stand-in for the library's storage type.
package storage;

public interface Storage {
}
