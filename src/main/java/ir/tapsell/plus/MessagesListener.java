package ir.tapsell.plus;

/** Gets the posts v10.fetchChannelMessages collected, as a Result holding a messages_Messages. */
public interface MessagesListener extends v21 {
}
