package unnamed;

/**
 * Represents a command source.
 */
public interface CommandSource {
  String getCommandSenderName();
  void sendMessage(String message);
  boolean canUseCommand(int level, String c);
  String translate(String key, Object... args);
  /**
   * BlockPos2 that selectors search from. EntitySelector writes its x, y and z fields.
   */
  BlockPos2 getSearchBounds();
}
