package ir.tapsell.plus;

/** Gets the posts EitaApiHelper.fetchChannelMessages collected, as a Result holding a messages_Messages. */
public interface MessagesListener extends ResultCallback {
}
