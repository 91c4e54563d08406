/*
 * A checked exception whose message is the file name and whose cause is the read or parse error.
 */
package cn.bravelin.engine.particle;

/**
 * A particle definition that could not be read.
 */
public class ParticleException extends Exception {
	public ParticleException(String file, Throwable cause) {
		super(file, cause);
	}
}
