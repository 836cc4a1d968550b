/*
 * Wraps one Jackson ObjectMapper, given a JavaTimeModule and a ColorModule, together with the bean
 * validator from Spring's LocalValidatorFactoryBean. writeValueAsString turns an object into JSON,
 * and readValue parses JSON and then validates the result. Any Jackson failure, and any constraint
 * violation found on read, is rethrown as the unchecked TaDataMappingException, so callers handle
 * no checked exceptions.
 */
package de.cynotia.ta.common.databind;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import de.cynotia.ta.common.exceptions.TaDataMappingException;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.springframework.stereotype.Component;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;

@Component
public class TaObjectMapper {

	private final Validator validator;
	/**
	 * Built once in the constructor and then shared by every call; a configured ObjectMapper may
	 * be used from several threads.
	 */
	private ObjectMapper objectMapper;

	public TaObjectMapper(LocalValidatorFactoryBean validatorFactory) {
		this.validator = validatorFactory.getValidator();
		this.objectMapper = new ObjectMapper();
		this.objectMapper.registerModule(new JavaTimeModule()); // Support java.time.Instant
		this.objectMapper.registerModule(new ColorModule()); // Support java.awt.Color
	}

	public String writeValueAsString(Object value) {
		try {
			return objectMapper.writeValueAsString(value);
		} catch (JsonProcessingException exception) {
			throw new TaDataMappingException(exception.getMessage(), exception);
		}
	}

	public <T> T readValue(String content, Class<T> valueType) {
		try {
			T value = objectMapper.readValue(content, valueType);

			// Runs only after parsing succeeded. Each violation becomes text like "Property
			// 'width' message: 'must not be null'", and a single violation is enough to abort the
			// read.
			Set<ConstraintViolation<T>> violations = validator.validate(value);
			if (violations.size() > 0) {
				List<String> violationMessages = violations.stream()
						.map(v -> "Property '" + v.getPropertyPath() + "' message: '" + v.getMessage() + "'")
						.collect(Collectors.toList());
				throw new TaDataMappingException(String.format(
						"Failed to map message \"%s\" to JobOrderStatusMessage because of violations: %s", content,
						violationMessages.toString()));
			} else {
				return value;
			}
		} catch (JsonMappingException | JsonParseException e) {
			throw new TaDataMappingException(String.format("Error while mapping JSON \"%s\" to class %s, because \"%s\"",
					content, valueType.getName(), e.getMessage()), e);
		} catch (IOException exception) {
			throw new TaDataMappingException(String.format("IO error while reading JSON \"%s\"", content),
					exception);
		}
	}

}
