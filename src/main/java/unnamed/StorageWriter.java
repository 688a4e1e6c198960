package unnamed;

import androidx.annotation.NonNull;

public class StorageWriter {

	// dependencies
	@NonNull public final SourceRepository repository;


	// public interface

	public StorageWriter(@NonNull SourceRepository repository) {
		this.repository = repository;
	}

	public void save(CacheSource source, ErrorCode errorCode) {
		// release the source and remove it from the repository
		source.stop();
		((AdLoadManager)this.repository).removeByIdentifier(source);
	}
}
