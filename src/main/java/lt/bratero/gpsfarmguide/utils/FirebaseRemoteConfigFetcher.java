package lt.bratero.gpsfarmguide.utils;

public class FirebaseRemoteConfigFetcher {
}
