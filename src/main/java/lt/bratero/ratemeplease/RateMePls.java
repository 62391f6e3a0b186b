/*
 * Lazily creates one shared RateMePlsKotlin and provides a chained builder that fills in a Conf
 * with trigger counts, timing, rating threshold, accent color and Facebook page settings.
 */
package lt.bratero.ratemeplease;

public class RateMePls {
    public static String BUNDLE_RATING_FEEDBACK="feedback";
    public static String BUNDLE_RATING_EMAIL="email";
    public static String BUNDLE_RATING_STARS="rating";

    /**
     * Public and assigned without synchronization, so calls to getInstance from several threads at
     * once could each create an instance.
     */
    public static RateMePlsKotlin instance;

    /**
     * Creates the instance on the first call and returns the same object after that, unless the
     * public field is changed.
     */
    public static RateMePlsKotlin getInstance(){
        if( instance == null ){
            instance = new RateMePlsKotlin();
        }

        return  instance;
    }

    public static class ConfBuilder {
        /**
         * A single Conf is created per builder, and every setter writes into it.
         */
        private Conf conf;

        public ConfBuilder(){
            conf = new Conf();
        }

        public ConfBuilder setEnabled(boolean enabled){
            conf.setEnabled(enabled);
            return this;
        }

        public ConfBuilder setAccentColor(int color){
            conf.setAccentColor(color);
            return this;
        }

        public ConfBuilder setTriggerEventCount(int count){
            conf.setMinEventCount(count);
            return this;
        }

        public ConfBuilder setTriggerOpenCount(int count){
            conf.setMinOpenCount(count);
            return this;
        }

        public ConfBuilder setTriggerTimeInHours(float hours){
            // Hours are turned into milliseconds with float arithmetic, then truncated by the
            // cast. For example, 1.5 hours gives 1.5 × 3,600,000 = 5,400,000 ms.
            conf.setMinTimeInMillsPassed((long)(hours*60*60*1000));
            return this;
        }

        public ConfBuilder setRatingThreshold(float threshold){
            conf.setRatingThreshold(threshold);
            return this;
        }

        public ConfBuilder setFacebookPageId(String facebookPageId){
            conf.setFacebookPageId(facebookPageId);
            return this;
        }

        public ConfBuilder setFacebookPageName(String facebookPageName){
            conf.setFacebookPageName(facebookPageName);
            return this;
        }

        public ConfBuilder setFacebookShareDescription(String description){
            conf.setFacebookShareDescription(description);
            return this;
        }

        public ConfBuilder setFacebookMessageText(String messageText){
            conf.setFacebookMessageText(messageText);
            return this;
        }

        /**
         * Returns the builder's own Conf rather than a copy, so setter calls made after build
         * still change it.
         */
        public Conf build(){
            return conf;
        }
    }
}
