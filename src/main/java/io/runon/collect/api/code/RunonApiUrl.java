package io.runon.collect.api.code;

/**
 * 런온 API URL
 * */
public class RunonApiUrl {

    /**
     * 일 캔들 데이터
     * */
    public static final String CANDLE_DAILY = "/candle/day-candle";

    /**
     * 일 캔들 데이터 전체 가져오기
     * */
    public static final String CANDLE_DAILY_ALL = "/candle/day-candle-all";

    /**
     * 1분 캔들 데이터
     * */
    public static final String CANDLE_MINUTELY = "/candle/minute-candle";

    /**
     * 1분 캔들 데이터 전체 가져오기
     * */
    public static final String CANDLE_MINUTELY_ALL = "/candle/minute-candle-all";

}
