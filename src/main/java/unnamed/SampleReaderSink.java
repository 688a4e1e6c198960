/*
 * The consumer a SampleReader may hand its samples to (SampleReader.sampleDecoder); the partial-cache
 * loader takes the samples from readSamples' result instead, so no member is called on it.
 */
package unnamed;

public interface SampleReaderSink {
}
