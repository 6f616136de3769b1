package app.base.core.common.service.api.account;

/** Marks an account record of the login service. */
public interface AdCallback {
}
