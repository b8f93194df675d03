package CalmeVo;

/** A holder a lambda can write to. */
public class Ref<T> {
	private T value;

	public T Get() {
		return value;
	}

	public void Set(T value) {
		this.value = value;
	}
}
