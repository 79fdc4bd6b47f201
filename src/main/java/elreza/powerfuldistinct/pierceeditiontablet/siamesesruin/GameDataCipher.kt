// Stand-in for the game data cipher (XXTEA; its class and key are not in the source). It holds no
// decoder: the bytes are handed on unchanged, so the game data that runs and tests use is plain.
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

class GameDataCipher {
    /** Decrypt: the bytes as they are. */
    fun decrypt(bytes: ByteArray): ByteArray = bytes
}
