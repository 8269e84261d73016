/*
 * Picks the mapper for an exception. The first non-default mapper wins when its exception class
 * matches and either it has no pattern or its pattern occurs in the message, ignoring case.
 * Otherwise the default mapper, taken from the first array entry, is returned.
 */
package com.meldalio.exeptions.handler;

import java.util.Locale;

public class ExceptionHandler {

	public static ExceptionMessageMapper findMapper(ExceptionMessageMapper[] mappers, Exception ex) {
		// The array must hold at least one mapper; a null message always yields this default.
		ExceptionMessageMapper defaultMapper = mappers[0].getDefaultMapper();

		if (ex.getMessage() == null) {
			return defaultMapper;
		}

		String errorMessage = ex.getMessage().toLowerCase(Locale.getDefault());
		for (ExceptionMessageMapper mapper : mappers) {
			if (defaultMapper == mapper) {
				continue;
			}
			Class<? extends Exception> mapperExClass = mapper.getExceptionClass();
			if (mapperExClass.isInstance(ex)) {
				if (mapper.getMessagePattern() == null
						|| errorMessage.contains(mapper.getMessagePattern().toLowerCase(Locale.getDefault()))) {
					return mapper;
				}
			}
		}
		return defaultMapper;
	}
}
