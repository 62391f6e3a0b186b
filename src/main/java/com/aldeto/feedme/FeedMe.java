package com.aldeto.feedme;

public class FeedMe {

    public static String API_URL = "https://rate-me.example";
    public static String BUNDLE_FEEDBACK = "feedback";

    public static FeedMeMain instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static FeedMeMain getInstance() {
        if (instance == null) {
            instance = new FeedMeMain();
        }
        return instance;
    }

    /**
     * Every setter writes straight into one Conf and returns this builder so calls can be chained.
     */
    public static class ConfBuilder {
        private Conf conf;

        public ConfBuilder() {
            conf = new Conf();
        }

        /**
         * The URL to FeedMe API.
         * This method can be useful for overriding with, for example, uat url, for testing
         */
        public ConfBuilder setApiUrl(String url) {
            conf.setApiUrl(url);
            return ConfBuilder.this;
        }

        /**
         * Decides whether FeedMe feature is enabled or not.
         */
        public ConfBuilder setEnabled(boolean enabled) {
            conf.setEnabled(enabled);
            return ConfBuilder.this;
        }

        /**
         * Sets the accent color of FeedMe feedback screens
         */
        public ConfBuilder setAccentColor(int argb) {
            conf.setAccentColor(argb);
            return ConfBuilder.this;
        }

        /**
         * Minimum screen open count required for the application to ask for feedback.
         */
        public ConfBuilder setTriggerOpenCount(int timesOpen) {
            conf.setMinOpenCount(timesOpen);
            return ConfBuilder.this;
        }

        /**
         * Minimum time required to pass before the application asks for feedback.
         */
        public ConfBuilder setTriggerTimeInHours(float hoursSinceFirstTimeOpen) {
            // Hours become milliseconds in float math and the cast drops any fraction: 1.5 hours
            // gives 1.5 × 3,600,000 = 5,400,000 ms.
            conf.setMinTimeInMillsPassed((long) (hoursSinceFirstTimeOpen * 60f * 60f * 1000f));
            return ConfBuilder.this;
        }

        /**
         * Title of the rating screen
         */
        public ConfBuilder setQuestionTitle(String title) {
            conf.setQuestionTitle(title);
            return ConfBuilder.this;
        }

        /**
         * The question to ask on the rating screen
         */
        public ConfBuilder setQuestion(String question) {
            conf.setQuestion(question);
            return ConfBuilder.this;
        }

        /**
         * Sets the question number
         */
        public ConfBuilder setQuestionNumber(int order){
            conf.setQuestionNumber(order);
            return ConfBuilder.this;
        }

        /**
         * Returns the builder's own Conf, so setters called on this builder afterwards still
         * change the returned object.
         */
        public Conf build() {
            return conf;
        }
    }
}
